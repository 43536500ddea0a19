# A small server model in the engine stand-in's line format: kind name key=value ...
productline Servers
class Rack type=container
class Server parent=Rack
class Storage
resource Power display=listed
attribute color type=string default=black
attribute speed type=float
attribute tags type=string multi=true
attribute built type=date
component Rack42 class=Rack type=container description="42U rack" partNumber=RK-42 width=60 height=200 max=2
component WebServer class=Server description="Web server" partNumber=WS-100 width=40 height=4 children=PSU,Fan provides=Power:500 speed=2.5
component PSU class=Storage description="Power supply" partNumber=PS-1
component Fan class=Storage description="Cooling fan" partNumber=FN-1 list=true
component Disk class=Storage description="1TB disk" partNumber=DK-1 max=4
# Products for bundling (NewProdCompMap copies them into a product/component map):
# product MODELNO description=... price=... components=A,B,... (a name twice: two of it)
product SRV-WEB description="Web server bundle" price=1200 components=WebServer,PSU
product RACK-KIT description="Rack kit" price=900 components=Rack42
product DISK-3PACK description="Disk three-pack" price=250 components=Disk,Disk,Disk
